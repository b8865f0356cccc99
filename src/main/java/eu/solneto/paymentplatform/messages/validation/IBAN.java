/*
 * A Bean Validation constraint annotation for methods, fields and other annotations, retained at
 * runtime. It declares the three members that javax.validation constraints carry: message, groups
 * and payload. Groups and payload default to empty arrays, so a bare annotation applies in the
 * default group with no payload.
 */
package eu.solneto.paymentplatform.messages.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Payload;

@Documented
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface IBAN {

  // Message key, resolved from a resource bundle.
  String message() default "{eu.solneto.digicash.validation.invalidIBAN}";

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};
}
