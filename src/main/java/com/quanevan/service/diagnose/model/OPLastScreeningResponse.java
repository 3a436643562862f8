/*
 * Screening response whose success is decided only by responseCode being zero, replacing the base
 * class's check, and which carries a meta block.
 */
package com.quanevan.service.diagnose.model;

import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.diagnose.model.gson.gson_OPMeta;

public class OPLastScreeningResponse extends ServiceResponse {
    public gson_OPMeta meta;
    public String responseMessage;
    public int responseCode;

    @Override
    public boolean isSucess() {
        return responseCode == 0;
    }
}
