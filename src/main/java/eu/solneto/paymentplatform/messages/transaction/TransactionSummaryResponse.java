/*
 * Response holding the list of TransactionSummaryItem entries for a summary request.
 */
package eu.solneto.paymentplatform.messages.transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransactionSummaryResponse implements Serializable {
    
    private static final long serialVersionUID = 9107903851907763217L;
    
    /**
     * Starts as an empty ArrayList, so a new instance returns an empty list rather than null.
     */
    private List<TransactionSummaryItem> summaryList = new ArrayList<TransactionSummaryItem>();

    /** * @return the summaryList */
    public List<TransactionSummaryItem> getSummaryList() {
        return summaryList;
    }

    /** * @param summaryList the summaryList to set */
    public void setSummaryList(List<TransactionSummaryItem> summaryList) {
        this.summaryList = summaryList;
    }
}
