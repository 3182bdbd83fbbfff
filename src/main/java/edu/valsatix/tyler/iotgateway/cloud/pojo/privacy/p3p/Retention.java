/*
 * Enumerates retention choices, which Statement stores by constant name, so renaming a constant
 * orphans stored values.
 */
package edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p;

public enum Retention {
  NO_RETENTION,
  STATED_PURPOSE,
  LEGAL_REQUIREMENT,
  INDEFINITELY,
  BUSINESS_PRACTICES;
}
