/*
 * Names two scaling modes, FIT and CROP, as constants with no behavior of their own.
 */
package com.zentaza.idcapthat;

public enum ScalingLogic {
  FIT, CROP;
}
