/*
 * Request message holding a list of PaymentProviderMessage entries on top of the fields inherited
 * from AbstractRequestMessage.
 */
package eu.solneto.paymentplatform.messages.paymentprovider;

import eu.solneto.paymentplatform.messages.common.AbstractRequestMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentProvidersList extends AbstractRequestMessage implements
        Serializable {

    private static final long serialVersionUID = -4187296613125711408L;

    /**
     * Starts as an empty ArrayList, so a new instance yields an empty list, not null, until
     * setPaymentProviderList replaces it.
     */
    private List<PaymentProviderMessage> paymentProviderList = new ArrayList<PaymentProviderMessage>();

    /**
     * @return the paymentProviderList
     */
    public List<PaymentProviderMessage> getPaymentProviderList() {
        // Returns the stored list itself, so adding to it changes this message.
        return paymentProviderList;
    }

    /**
     * @param paymentProviderList
     *            the paymentProviderList to set
     */
    public void setPaymentProviderList(List<PaymentProviderMessage> paymentProviderList) {
        this.paymentProviderList = paymentProviderList;
    }

}
