/*
 * Checks a mobile phone number string. Null is rejected; otherwise all non-digits are stripped and
 * a leading 00 is dropped. Each known country or local prefix then requires certain following
 * digits and an exact length. The prefix blocks are independent ifs that can only set the result
 * to false. A number that matches no prefix is accepted.
 */
package eu.solneto.paymentplatform.messages.validation;

import java.lang.annotation.Annotation;

import javax.validation.ConstraintValidatorContext;

public class MsisdnValidator {

  public void initialize(Msisdn constraintAnnotation) {
  }

  public void initialize(Annotation constraintAnnotation) {
    // Casts to Msisdn, so any other annotation type throws ClassCastException.
    initialize((Msisdn) constraintAnnotation);
  }

  public boolean isValid(String value, ConstraintValidatorContext context) {
    boolean isValid;
    if (value == null) {
      isValid = false;
    } else {
      // A leading + is removed here, so "+352..." and "00352..." both end up as "352...".
      value = value.replaceAll("[^\\d]", "");
      if (value.startsWith("00")) {
        value = value.substring(2);
      }
      isValid = true;
      if (value.startsWith("352")) {
        // Guards the substring against inputs shorter than six digits. For example, "352621123456"
        // has 621 at positions 3 to 5 and 12 digits, so it passes.
        String matchOnMsisdn = value.length() >= 6 ? value.substring(3, 6) : "";
        if (!("621".equals(matchOnMsisdn) || "661".equals(matchOnMsisdn) || "691".equals(matchOnMsisdn))) {
          isValid = false;
        } else if (value.length() != 12) {
          isValid = false;
        }
      }
      // Local form without a country code, for example "621123456", which has 9 digits.
      if (value.startsWith("621") || value.startsWith("661") || value.startsWith("691")) {
        if (value.length() != 9) {
          isValid = false;
        }
      }
      if (value.startsWith("33")) {
        // The length test runs before charAt(2), so "33" alone is rejected instead of throwing.
        if (value.length() < 3 || (value.charAt(2) != '6' && value.charAt(2) != '7')) {
          isValid = false;
        } else if (value.length() != 11) {
          isValid = false;
        }
      }
      if (value.startsWith("32")) {
        if (value.length() < 3 || value.charAt(2) != '4') {
          isValid = false;
        } else if (value.length() != 11) {
          isValid = false;
        }
      }
      if (value.startsWith("49")) {
        String matchOnMsisdn = value.substring(2);
        if (!(matchOnMsisdn.startsWith("15") || matchOnMsisdn.startsWith("16") || matchOnMsisdn.startsWith("17"))) {
          isValid = false;
        } else if ((matchOnMsisdn.startsWith("15") || matchOnMsisdn.startsWith("176") || matchOnMsisdn.startsWith("1609")) && value.length() != 13) {
          isValid = false;
        } else if ((matchOnMsisdn.startsWith("16") || matchOnMsisdn.startsWith("17")) && value.length() != 12) {
          isValid = false;
        }
      }
    }
    return isValid;
  }

  public boolean isValid(Object value, ConstraintValidatorContext context) {
    // A non-String value throws ClassCastException.
    return isValid((String) value, context);
  }
}
