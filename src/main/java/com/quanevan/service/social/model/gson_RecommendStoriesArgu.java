/*
 * Builds the body of a recommend-stories request. Callers get each RecommendStory from
 * createRecommendStory, because the inner class is non-static and needs an outer instance, then
 * add it to the list under RecommendStoriesArgu.
 */
package com.quanevan.service.social.model;

import java.util.ArrayList;
import java.util.List;

public class gson_RecommendStoriesArgu {
	public class RecommendStory {
		public String shareId;
		public String index;
	}

	public RecommendStory createRecommendStory() {
		return new RecommendStory();
	}

	public class RecommendStoreies {
		public List<RecommendStory> recommendStories = new ArrayList<RecommendStory>();
	}

	public RecommendStoreies RecommendStoriesArgu = new RecommendStoreies();
}
