/*
 * Holds group info in maps keyed by id and by name; getGroups returns the id map's live values
 * view.
 */
package com.quanevan.ymz.model.cache;

import com.quanevan.service.social.model.SGroupInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class GroupCache {

    private Map<String, SGroupInfo> groupsById = new HashMap<>();
    private Map<String, SGroupInfo> groupsByName = new HashMap<>();

    public Collection<SGroupInfo> getGroups() {
        return groupsById.values();
    }

}
