package com.selvono.label;

/**
 * Element type of the label screens' kindsList, which nothing fills or reads.
 */
public class KindsClass {
}
