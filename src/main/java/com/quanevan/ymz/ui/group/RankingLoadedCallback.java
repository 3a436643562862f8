/*
 * Delivers ranking rows to ClassRankFragment's list controller. After ResponseHelper shows the
 * result toast, rows for the task ranking are re-sorted by completion rate with
 * TaskRateComparator. Every successful result is then passed on. A failure reaches the callback as
 * a ServiceResult.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserRankingResponse;
import com.quanevan.service.social.model.eRankType;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

import java.util.Collections;

class RankingLoadedCallback implements ResponseListener<UserRankingResponse>{


    final ClassRankFragment fragment;
    final ListCallback callback;

    RankingLoadedCallback(ClassRankFragment fragment,ListCallback callback){
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(UserRankingResponse userRankingResponse, Exception e) {
        if(ResponseHelper.showResultToast(this.fragment.getActivity(),userRankingResponse,e,"获取排行榜列表")){

            // Only task rankings are re-sorted here; star and flower rows keep the order the
            // server sent. rankType is read when the response arrives, not when the request was
            // sent.
            if(this.fragment.rankType == eRankType.task && userRankingResponse.userStats != null){
                Collections.sort(userRankingResponse.userStats,new TaskRateComparator(this));
            }

            callback.onResult(userRankingResponse.userStats,null);
        }else{
            // No rows are given on failure, only the error.
            callback.onResult(null,new ServiceResult(userRankingResponse,e));

        }
  }

}
