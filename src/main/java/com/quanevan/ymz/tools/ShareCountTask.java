/*
 * Collects ids during a share and later posts one share-count request per id through shareService.
 * The static report methods build an SShareCountArgu only when the ids they need are non-null, and
 * send nothing otherwise. run() uses the lesson form when both userId and lessonId are set, and
 * the story form when only userId is set. It does nothing when userId is null.
 */
package com.quanevan.ymz.tools;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SShareCountArgu;

import java.util.ArrayList;
import java.util.Iterator;

public class ShareCountTask implements Runnable {

   private String userId;
   private String lessonId;
   /**
    * Duplicates are kept, so adding the same id twice posts two counts.
    */
   private ArrayList<String> storyIds = new ArrayList<>();


   public ShareCountTask(String userId, String lessonId) {
      this.userId = userId;
      this.lessonId = lessonId;
   }

   public static void reportStoryShare(String storyId, String userId) {
      SShareCountArgu shareCountArgu = null;
      if (userId != null) {
         shareCountArgu = SShareCountArgu.createShareStory(storyId, userId);
      }

      if (shareCountArgu != null) {
         CommonServiceApi.shareService.postShareCount(shareCountArgu, new NoOpStoryShareCallback());
      }

   }

   public static void reportLessonShare(String storyId, String userId, String lessonId) {
      SShareCountArgu shareCountArgu = null;
      if (lessonId != null && userId != null) {
         shareCountArgu = SShareCountArgu.createShareLesson(storyId, userId, lessonId);
      }

      if (shareCountArgu != null) {
         CommonServiceApi.shareService.postShareCount(shareCountArgu, new NoOpLessonShareCallback());
      }

   }

   public void addStoryId(String storyId) {
      this.storyIds.add(storyId);
   }

   public void cancel() {
      this.storyIds.clear();
   }

   public void cancel(String platform) {
      this.storyIds.remove(platform);
   }

   @Override
   public void run() {

      // Any exception from the reports is printed and swallowed, which skips the clear below, so
      // the ids stay in the list.
      try {
         if (this.lessonId != null && this.userId != null) {
            Iterator<String> it = this.storyIds.iterator();

            while (it.hasNext()) {
               String storyId = it.next();
               reportLessonShare(storyId, this.userId, this.lessonId);
            }
         } else if (this.userId != null) {
            Iterator<String> it = this.storyIds.iterator();

            while (it.hasNext()) {
               String storyId = it.next();
               reportStoryShare(storyId, this.userId);
            }
         }

         this.storyIds.clear();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
