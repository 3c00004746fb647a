package com.yq008.ERP.util;

/**
 * Placeholder type of the (never assigned) mask-view fields of the start and promotion screens.
 */
public class AddMbView {
}
