/*
 * Page of workcells, with startPos and count describing the returned slice.
 */
package com.quanevan.service.social.model;

import com.quanevan.service.common.ServiceResponse;

import java.util.List;

public class WorkcellsResponse extends ServiceResponse {

    public List<SWorkcell> workcells;
    public int startPos;
    public int count;
}
