/*
 * Extends a privacy policy report with a map of Boolean choices keyed by integer, carried
 * alongside the inherited report fields.
 */
package edu.valsatix.tyler.iotgateway.gateway.model;

import edu.valsatix.tyler.iotgateway.cloud.pojo.Document;
import edu.valsatix.tyler.iotgateway.cloud.pojo.device.Device;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicy;
import edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.PrivacyPolicyReport;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.util.HashMap;
import java.util.List;

/**
 * Because callSuper is false, equality and hash code compare only the choices map and ignore the
 * inherited fields.
 */
@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
public class PrivacyPolicyReportResponse extends PrivacyPolicyReport {
    private HashMap<Integer, Boolean> choices;

    /**
     * Exposed as responseBuilder(); it passes the six report fields to the parent constructor and
     * keeps choices here.
     */
    @Builder(builderMethodName = "responseBuilder")
    public PrivacyPolicyReportResponse(String id, String version, String description, Device device, List<PrivacyPolicy> policies, Document document, HashMap<Integer, Boolean> choices) {
        super(id, version, description, device, policies, document);
        this.choices = choices;
    }

    /**
     * Leaves choices null until it is set through the setter.
     */
    public PrivacyPolicyReportResponse() {
    }
}
