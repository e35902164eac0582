// Stand-in for the host's Documentation: only the members this module calls.
package com.valbenia.rest.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Documentation
{
	String value();
}
