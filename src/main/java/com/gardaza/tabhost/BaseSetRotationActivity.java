/*
 * Declares an empty class with no fields or methods.
 */
package com.gardaza.tabhost;

public class BaseSetRotationActivity
{
}
