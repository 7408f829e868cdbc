/*
 * Callback contract that hands a single untyped Object result to the implementer.
 */
package com.valrolin.interfaces;

public interface IDWizardResponseReceiver{
	public void responseRecievedFromDesignWizard(Object arg);
}
