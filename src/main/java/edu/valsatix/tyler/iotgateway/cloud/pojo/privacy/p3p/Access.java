/*
 * Enumerates six access levels as plain constants with no fields or behaviour.
 */
package edu.valsatix.tyler.iotgateway.cloud.pojo.privacy.p3p;

public enum Access {
  NON_IDENT,
  ALL,
  CONTACT_AND_OTHER,
  IDENT_CONTACT,
  OTHER_IDENT,
  NONE
}
