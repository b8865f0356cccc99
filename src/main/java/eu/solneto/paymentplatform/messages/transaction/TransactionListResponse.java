/*
 * Response holding a list of TransactionMessage entries, with a toString that joins their own
 * toString output line by line for diagnostics.
 */
package eu.solneto.paymentplatform.messages.transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransactionListResponse implements Serializable {

    private static final long serialVersionUID = 2082054370944164305L;

    /**
     * Starts empty, so toString on a new instance returns an empty string.
     */
    private List<TransactionMessage> transactionList = new ArrayList<TransactionMessage>();

    /**
     * @return the transactionList
     */
    public List<TransactionMessage> getTransactionList() {
        return transactionList;
    }

    /**
     * @param transactionList
     *            the transactionList to set
     */
    public void setTransactionList(List<TransactionMessage> transactionList) {
        this.transactionList = transactionList;
    }
    
    /**
     * Diagnostic method
     */
    public String toString() {
        String ret = "";
        
        Iterator<TransactionMessage> it = transactionList.iterator();
        
        while (it.hasNext()) {
            // Appends each entry's text plus a newline, so entries A and B give A, newline, B,
            // newline.
            ret += it.next().toString() + "\n";
        }
        
        return ret;
    }

}
