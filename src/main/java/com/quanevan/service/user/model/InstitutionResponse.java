/*
 * Response that wraps a single SInstitution record.
 */
package com.quanevan.service.user.model;

import com.quanevan.service.common.ServiceResponse;

public class InstitutionResponse extends ServiceResponse {
    public SInstitution institution;
}
