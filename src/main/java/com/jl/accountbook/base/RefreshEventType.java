/*
 * Has no state or behaviour; its class alone tells one instance apart from other types.
 */
package com.jl.accountbook.base;

public class RefreshEventType {
}
