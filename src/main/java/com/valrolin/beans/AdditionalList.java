/*
 * Empty serializable type with no fields or behaviour.
 */
package com.valrolin.beans;

import java.io.Serializable;

public class AdditionalList implements Serializable{

}
