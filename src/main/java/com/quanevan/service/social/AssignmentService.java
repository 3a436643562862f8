/*
 * Wraps the social service's assignment endpoints: daily and future assignments, shared series,
 * workcells, group assignment, answers, records and task settings. Each method builds a
 * ServiceRunnable, which has no body, or a ServicePostRunnable, which carries a JSON wrapper body,
 * from getUrl plus a sub-command. It then appends path segments and query parameters and attaches
 * the handler, listener and token header. An executor whose verb (get, post, put, delete) selects
 * the HTTP method is set last, and the finished call goes to RunInThread. Methods return nothing,
 * so results reach only the listener. Paging methods send fromPos and endPos as startPos and
 * endPos.
 */
package com.quanevan.service.social;

import android.os.Handler;

import com.quanevan.service.common.RequestExecutors;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceBase;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServicePostRunnable;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.ServiceRunnable;
import com.quanevan.service.media.model.SAnswer;
import com.quanevan.service.social.model.AnserResponse;
import com.quanevan.service.social.model.AssignmentRecordsResponse;
import com.quanevan.service.social.model.AssignmentResponse;
import com.quanevan.service.social.model.AssignmentsResponse;
import com.quanevan.service.social.model.SAssignArgu;
import com.quanevan.service.social.model.STaskSetting;
import com.quanevan.service.social.model.SWorkcellArgu;
import com.quanevan.service.social.model.TaskResponse;
import com.quanevan.service.social.model.TaskSettingResponse;
import com.quanevan.service.social.model.WorkcellResponse;
import com.quanevan.service.social.model.WorkcellsResponse;
import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.service.social.model.gson_AnswerArgu;
import com.quanevan.service.social.model.gson_AssignArgu;
import com.quanevan.service.social.model.gson_TaskSettings;
import com.quanevan.service.social.model.gson_WorkcellArgu;

import java.util.List;

public class AssignmentService extends ServiceBase {

    public AssignmentService(Handler handler) {
        super(handler);
    }

    @Override
    public String getUrl() {
        // This is the base for every call in the class, and each method adds its own sub-command
        // such as Today or Workcell after /assignment.
        return ServiceConfig.sInst.SocialServiceBaseUrl + "/assignment";
    }

    /**
     * Takes no arguments besides the listener. The request is just the Today sub-command plus the
     * token header.
     */
    public void queryTodayAssignment(ResponseListener<AssignmentResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<AssignmentResponse>(getUrl(), "Today", AssignmentResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.get());
        RunInThread(call);
    }

    /**
     * Pages by position. For example, fromPos 0 and endPos 9 are sent on Tasks/Done as startPos 0
     * and endPos 9.
     */
    public void queryDoneTasks(int fromPos, int endPos, ResponseListener<TaskResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<TaskResponse>(getUrl(), "Tasks/Done", TaskResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addQueryParam("startPos", fromPos);
        call.addQueryParam("endPos", endPos);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.get());
        RunInThread(call);
    }

    /**
     * userId follows the Query sub-command as a path segment. The date range and the position
     * range travel as four query parameters. The dates are passed through as the caller's strings,
     * with no format check here.
     */
    public void queryAssignments(String userId, String startDate, String endDate, int fromPos, int endPos, ResponseListener<AssignmentsResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<AssignmentsResponse>(getUrl(), "Query", AssignmentsResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.appendPath(userId);
        call.addQueryParam("startDate", startDate);
        call.addQueryParam("endDate", endDate);
        call.addQueryParam("startPos", fromPos);
        call.addQueryParam("endPos", endPos);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.get());
        RunInThread(call);
    }

    /**
     * Makes a one-day query by passing date as both start and end to querySerialAssignments. The
     * request therefore carries equal startDate and endDate values.
     */
    public void queryAssignmentsOnDate(String shareId,String date,ResponseListener<AssignmentsResponse> listener) {
          querySerialAssignments(shareId,date,date,listener);
    }

    /**
     * shareId is appended after Share/SerialAssignments, and the date range goes in query
     * parameters. queryAssignmentsOnDate depends on this method for its single-day case.
     */
    public void querySerialAssignments(String shareId, String dateStart, String dateEnd, ResponseListener<AssignmentsResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<AssignmentsResponse>(getUrl(), "Share/SerialAssignments", AssignmentsResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.get());
        call.appendPath(shareId);
        call.addQueryParam("startDate", dateStart);
        call.addQueryParam("endDate", dateEnd);
        call.addTokenHeader();
        RunInThread(call);
    }

    /**
     * Unlike queryAssignments, this takes no user id and no paging; only the date range narrows
     * the FutureTasks request.
     */
    public void queryFutureTasks(String startDate, String endDate, ResponseListener<AssignmentsResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<AssignmentsResponse>(getUrl(), "FutureTasks", AssignmentsResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addQueryParam("startDate", startDate);
        call.addQueryParam("endDate", endDate);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.get());
        RunInThread(call);
    }

    /**
     * Pages through one share's assignments by position rather than by date, unlike
     * querySerialAssignments.
     */
    public void queryShareAssignments(String shareId, int fromPos, int endPos, ResponseListener<AssignmentsResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<AssignmentsResponse>(getUrl(), "Share", AssignmentsResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setRequestExecutor(RequestExecutors.get());
        call.appendPath(shareId);
        call.addQueryParam("startPos", fromPos);
        call.addQueryParam("endPos", endPos);
        call.addTokenHeader();
        RunInThread(call);
    }

    /**
     * Uses the same Workcell command as updateWorkcell; only this POST executor, against PUT
     * there, separates create from update. The argument is placed into gson_WorkcellArgu through
     * its field, while updateWorkcell uses the wrapper's constructor.
     */
    public void createWorkcell(SWorkcellArgu workcellArgu, ResponseListener<WorkcellResponse> listener) {

        ServicePostRunnable call = new ServicePostRunnable<WorkcellResponse>(getUrl(), "Workcell", WorkcellResponse.class);
        gson_WorkcellArgu argu = new gson_WorkcellArgu();
        argu.WorkcellArgu = workcellArgu;
        call.setBody(argu);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.post());
        RunInThread(call);
    }

    /**
     * Unlike updateWorkcellTaskSettings, no workcell id goes into the path, which stays just
     * Workcell. The whole SWorkcellArgu is the body.
     */
    public void updateWorkcell(SWorkcellArgu workcellArgu, ResponseListener<WorkcellResponse> listener) {
        ServicePostRunnable call = new ServicePostRunnable<WorkcellResponse>(getUrl(), "Workcell", WorkcellResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.setBody(new gson_WorkcellArgu(workcellArgu));
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.put());
        RunInThread(call);
    }

    public void updateWorkcellTaskSettings(String workcellId, List<STaskSetting> taskSetting, ResponseListener<ServiceResponse> listener) {
        ServicePostRunnable call = new ServicePostRunnable<ServiceResponse>(getUrl(), "Workcell", ServiceResponse.class);
        // The two appendPath calls must stay in this order to yield
        // Workcell/<workcellId>/TaskSetting. Swapping them would put the id last.
        call.appendPath(workcellId);
        call.appendPath("TaskSetting");

        gson_TaskSettings body = new gson_TaskSettings();
        // Writing into body.TaskSettings relies on the gson_TaskSettings constructor having
        // created that nested object. The caller's list reference is stored, not copied.
        body.TaskSettings.settings = taskSetting;
        call.setBody(body);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.put());
        RunInThread(call);
    }

    /**
     * Sends a DELETE through ServiceRunnable, so no body is set. The workcell is named only by the
     * id appended after Workcell.
     */
    public void removeWorkcell(String workcellId, ResponseListener<ServiceResponse> listener) {

        ServiceRunnable call = new ServiceRunnable<ServiceResponse>(getUrl(), "Workcell", ServiceResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.appendPath(workcellId);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.delete());
        RunInThread(call);
    }

    public void queryWorkcell(String workcellId, ResponseListener<WorkcellResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<WorkcellResponse>(getUrl(), "Workcell", WorkcellResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.appendPath(workcellId);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.get());
        RunInThread(call);
    }

    /**
     * workcellType.toString() runs before the call is handed off, so a null type throws here. The
     * path is Workcells/Mine, and the type goes in the wt parameter.
     */
    public void queryMyWorkcells(eWorkcellType workcellType, int fromPos, int endPos, ResponseListener<WorkcellsResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<WorkcellsResponse>(getUrl(), "Workcells", WorkcellsResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.appendPath("Mine");
        call.addQueryParam("wt", workcellType.toString());
        call.addQueryParam("startPos", fromPos);
        call.addQueryParam("endPos", endPos);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.get());
        RunInThread(call);
    }

    /**
     * groupId follows Assign/Group in the path. The assignment details travel as a gson_AssignArgu
     * body in a POST.
     */
    public void assignToGroup(String groupId, SAssignArgu assignArgu, ResponseListener<ServiceResponse> listener) {
        ServicePostRunnable call = new ServicePostRunnable<ServiceResponse>(getUrl(), "Assign/Group", ServiceResponse.class);
        call.appendPath(groupId);
        gson_AssignArgu body = new gson_AssignArgu();
        body.AssignArgu = assignArgu;
        call.setBody(body);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.post());
        RunInThread(call);
    }

    /**
     * Sends the answer with PUT to Answer/<assignmentId>. The answer comes first in the parameter
     * list and the id second.
     */
    public void submitAnswer(SAnswer answer, String assignmentId, ResponseListener<AnserResponse> listener) {

        ServicePostRunnable call = new ServicePostRunnable<AnserResponse>(getUrl(), "Answer", AnserResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.appendPath(assignmentId);
        call.setBody(new gson_AnswerArgu(answer));
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.put());
        RunInThread(call);
    }

    /**
     * Pages like the other list queries, with startPos and endPos taken from fromPos and endPos.
     * The request is scoped by the assignment id appended after Records.
     */
    public void queryAssignmentRecords(String assignmentId, int fromPos, int endPos, ResponseListener<AssignmentRecordsResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<AssignmentRecordsResponse>(getUrl(), "Records", AssignmentRecordsResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.appendPath(assignmentId);
        call.addQueryParam("startPos", fromPos);
        call.addQueryParam("endPos", endPos);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.get());
        RunInThread(call);
    }

    /**
     * Shares the TaskSettings command with updateTaskSettings; the two differ only in GET versus
     * PUT.
     */
    public void queryTaskSettings(ResponseListener<TaskSettingResponse> listener) {
        ServiceRunnable call = new ServiceRunnable<TaskSettingResponse>(getUrl(), "TaskSettings", TaskSettingResponse.class);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.get());
        RunInThread(call);
    }

    /**
     * Uses the same body shape as updateWorkcellTaskSettings but puts no workcell id in the path.
     * The list is stored by reference in the wrapper's nested TaskSettings.
     */
    public void updateTaskSettings(List<STaskSetting> taskSetting, ResponseListener<ServiceResponse> listener) {
        ServicePostRunnable call = new ServicePostRunnable<ServiceResponse>(getUrl(), "TaskSettings", ServiceResponse.class);
        gson_TaskSettings body = new gson_TaskSettings();
        body.TaskSettings.settings = taskSetting;
        call.setBody(body);
        call.setHandler(mHandler);
        call.setResponseListener(listener);
        call.addTokenHeader();
        call.setRequestExecutor(RequestExecutors.put());
        RunInThread(call);
    }
}
