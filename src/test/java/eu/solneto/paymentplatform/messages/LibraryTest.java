/*
 * Unit tests of the message library: JSON views that hide one party's data, Luxembourg IBAN
 * checks, per-country mobile number checks and great-circle distances.
 */
package eu.solneto.paymentplatform.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import eu.solneto.paymentplatform.messages.geolocation.GeolocationHelper;
import eu.solneto.paymentplatform.messages.json.Json;
import eu.solneto.paymentplatform.messages.json.MerchantView;
import eu.solneto.paymentplatform.messages.json.PayerView;
import eu.solneto.paymentplatform.messages.transaction.TransactionMessage;
import eu.solneto.paymentplatform.messages.validation.FragmentedIBAN;
import eu.solneto.paymentplatform.messages.validation.IBANConstraintValidator;
import eu.solneto.paymentplatform.messages.validation.MsisdnValidator;

import org.junit.Test;

public class LibraryTest {

    @Test
    public void jsonViewsWriteOnlyTheirProperties() throws Exception {
        TransactionMessage transaction = new TransactionMessage();
        transaction.setId("T1");
        transaction.setMerchant("Corner Shop");
        transaction.setPayer("Ann");
        // MerchantView must keep the payer and drop the merchant name, and PayerView must do the
        // reverse, so each party sees only the other side.
        String forMerchant = Json.view(MerchantView.class).writeValueAsString(transaction);
        assertTrue(forMerchant.contains("\"payer\":\"Ann\"") && !forMerchant.contains("Corner Shop"));
        String forPayer = Json.view(PayerView.class).writeValueAsString(transaction);
        assertTrue(forPayer.contains("Corner Shop") && !forPayer.contains("Ann"));
        String all = Json.defaultView().writeValueAsString(transaction);
        // The default view writes both names, and failReason, which was never set, must not appear
        // at all.
        assertTrue(all.contains("Ann") && all.contains("Corner Shop") && !all.contains("failReason"));
        // Reading must skip the unknown property instead of failing.
        assertEquals("T1", Json.defaultView().readValue("{\"id\":\"T1\",\"unknown\":1}", TransactionMessage.class).getId());
    }

    @Test
    public void ibansAreCheckedAgainstTheLuxembourgFormAndChecksum() {
        IBANConstraintValidator validator = new IBANConstraintValidator();
        assertTrue(validator.isValid("LU280019400644750000", null));
        // Lowercase letters and dashes still pass. The same digits with check digits 29 fail in
        // both spaced and plain form, so the checksum alone rejects them.
        assertTrue(validator.isValid("lu28-0019-4006-4475-0000", null));
        assertFalse(validator.isValid("LU29 0019 4006 4475 0000", null));
        assertFalse(validator.isValid("LU290019400644750000", null));
        // A number from another country is refused, as are null and a value that is not a string.
        assertFalse(validator.isValid("DE89370400440532013000", null));
        assertFalse(validator.isValid(null, null));
        assertFalse(validator.isValid(12, null));
        // The five four-character parts must validate like the whole IBAN they make up.
        FragmentedIBAN fragmented = new FragmentedIBAN();
        fragmented.setIban1("LU28");
        fragmented.setIban2("0019");
        fragmented.setIban3("4006");
        fragmented.setIban4("4475");
        fragmented.setIban5("0000");
        assertTrue(validator.isValid(fragmented, null));
    }

    @Test
    public void mobileNumbersFollowTheirCountrysRules() {
        MsisdnValidator validator = new MsisdnValidator();
        // Luxembourg numbers pass with either +352 or 00352 and with spaces. Prefix 611 fails, and
        // so does a number one digit short. Without a country code, nine digits pass and ten fail.
        assertTrue(validator.isValid("+352 621 123 456", null));
        assertTrue(validator.isValid("00352691123456", null));
        assertFalse(validator.isValid("+352 611 123 456", null));
        assertFalse(validator.isValid("+352 621 123 45", null));
        assertTrue(validator.isValid("621123456", null));
        assertFalse(validator.isValid("6211234567", null));
        // Each country accepts the listed mobile prefixes and rejects the others. The two German
        // cases show that eleven and ten national digits both pass.
        assertTrue(validator.isValid("+33 6 12 34 56 78", null));
        assertFalse(validator.isValid("+33 1 12 34 56 78", null));
        assertTrue(validator.isValid("+32 470 12 34 56", null));
        assertFalse(validator.isValid("+32 2 123 45 67", null));
        assertTrue(validator.isValid("+49 151 1234 5678", null));
        assertTrue(validator.isValid("+49 160 1234567", null));
        assertFalse(validator.isValid("+49 30 1234567", null));
        assertFalse(validator.isValid((String) null, null));
    }

    @Test
    public void distancesAreGreatCircleKilometres() {
        // One degree of longitude on the equator is 6371 × π / 180 ≈ 111.19 km, which matches a
        // mean Earth radius of 6371 km. Identical points must give exactly zero.
        assertEquals(111.19, GeolocationHelper.distance(0, 0, 0, 1), 0.01);
        assertEquals(286.94, GeolocationHelper.distance(49.6116, 6.1319, 48.8566, 2.3522), 0.01);
        assertEquals(0, GeolocationHelper.distance(0.31, 32.58, 0.31, 32.58), 0);
    }
}
