/*
 * Checks whether a value is a Luxembourg IBAN with a valid mod-97 checksum. A String is checked as
 * given, a FragmentedIBAN is first joined with toString, and null or any other type gives false.
 * The text is upper-cased, most punctuation is stripped, and the result is matched against the
 * pattern. The first four characters are then moved to the end and the checksum is computed.
 */
package eu.solneto.paymentplatform.messages.validation;

import java.lang.annotation.Annotation;
import java.util.regex.Pattern;

import javax.validation.ConstraintValidatorContext;

public class IBANConstraintValidator {

  private static final String luxPattern = "LU([0-9]{2})([0-9]{3})([A-Za-z0-9]{13})";
  /**
   * Once the running total passes this value it is reduced mod 97. This keeps total * 100 + 35
   * well inside a long however long the string is.
   */
  private static final long MAX = 999999999;
  private static final long MODULUS = 97;

  public void initialize(IBAN constraintAnnotation) {
  }

  /**
   * Casts the annotation to IBAN, so passing any other annotation type throws ClassCastException.
   */
  public void initialize(Annotation constraintAnnotation) {
    initialize((IBAN) constraintAnnotation);
  }

  public boolean isValid(Object value, ConstraintValidatorContext context) {
    boolean isValid = false;
    if (value != null) {
      String ibanString;
      if (value instanceof String) {
        ibanString = (String) value;
      } else if (value instanceof FragmentedIBAN) {
        ibanString = ((FragmentedIBAN) value).toString();
      } else {
        return isValid;
      }
      ibanString = ibanString.toUpperCase();
      // Keeps @ ' , & but removes other POSIX punctuation. Spaces are not punctuation, so they
      // stay in the string.
      ibanString = ibanString.replaceAll("[\\p{Punct}&&[^@',&]]", "");
      if (Pattern.matches(luxPattern, ibanString)) {
        // Move country code and check digits to the end, then compute the mod 97 checksum
        ibanString = ibanString.substring(4) + ibanString.substring(0, 4);
        long total = 0;
        for (int i = 0; i < ibanString.length(); i++) {
          // Gives 0 to 9 for digits and 10 to 35 for letters A to Z.
          int charValue = Character.getNumericValue(ibanString.charAt(i));
          if (charValue < 0 || charValue > 35) {
            return isValid;
          }
          // Letters count as two digits (10..35)
          total = (charValue > 9 ? total * 100 : total * 10) + charValue;
          if (total > MAX) {
            total %= MODULUS;
          }
        }
        // Reducing at intervals leaves the remainder unchanged, so a result of 1 means the whole
        // number is congruent to 1 mod 97.
        if (total % MODULUS == 1) {
          isValid = true;
        }
      }
    }
    return isValid;
  }
}
