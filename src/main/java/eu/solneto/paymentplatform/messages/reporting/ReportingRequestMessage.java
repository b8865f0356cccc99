/*
 * Message naming a report type and a map of string parameters for it; unlike several other request
 * messages it does not extend AbstractRequestMessage.
 */
package eu.solneto.paymentplatform.messages.reporting;

import java.io.Serializable;
import java.util.Map;

public class ReportingRequestMessage implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * Null until set; the map passed in is stored as is.
     */
    private Map<String,String> parameters;
    private String reportType;

    public Map<String, String> getParameters() {
        return parameters;
    }

    public String getReportType() {
        return reportType;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
