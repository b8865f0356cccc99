/*
 * Holds an IBAN split into five string parts set one by one, and joins them back into a single
 * string for checking. The parts are never validated or trimmed here.
 */
package eu.solneto.paymentplatform.messages.validation;

public class FragmentedIBAN {

  private String iban1;
  private String iban2;
  private String iban3;
  private String iban4;
  private String iban5;

  public String getIban1() {
    return iban1;
  }

  public String getIban2() {
    return iban2;
  }

  public String getIban3() {
    return iban3;
  }

  public String getIban4() {
    return iban4;
  }

  public String getIban5() {
    return iban5;
  }

  public void setIban1(String iban1) {
    this.iban1 = iban1;
  }

  public void setIban2(String iban2) {
    this.iban2 = iban2;
  }

  public void setIban3(String iban3) {
    this.iban3 = iban3;
  }

  public void setIban4(String iban4) {
    this.iban4 = iban4;
  }

  public void setIban5(String iban5) {
    this.iban5 = iban5;
  }

  @Override
  public String toString() {
    // Joins the parts in order with no separator. An unset part shows up as the text "null" in the
    // result.
    return getIban1() + getIban2() + getIban3() + getIban4() + getIban5();
  }
}
