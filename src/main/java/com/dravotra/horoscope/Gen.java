package com.dravotra.horoscope;

/**
 * What SModel reads of the view-holder generator: the prefix of the horoscope's layouts
 * (i_activity_..., i_item_...), after which SS names its classes.
 */
public class Gen {
	public static final String XML_PRIFIX = "i";
}
