package com.bradetro.baselib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the methods that make and keep the device token (BlueHttpParamUtils); source only. */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface ARP_MATRX {
}
