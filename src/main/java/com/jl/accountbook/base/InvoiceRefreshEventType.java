/*
 * Declares no fields or methods, so only its type can carry meaning.
 */
package com.jl.accountbook.base;

public class InvoiceRefreshEventType {
}
