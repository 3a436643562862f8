/*
 * Service response carrying the list of diary entries parsed by Gson.
 */
package com.quanevan.service.diagnose.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class DiaryEntriesResponse extends ServiceResponse {
    public List<SDiaryEntry> diary_entries;
}
