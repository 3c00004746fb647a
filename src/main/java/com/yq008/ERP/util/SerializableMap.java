/*
 * Bundles three string-to-string maps for button keys, titles and colours, so they can travel as
 * one Serializable object. Each getter and setter reads or replaces one field directly, with no
 * checks.
 */
package com.yq008.ERP.util;

import java.io.Serializable;
import java.util.Map;

/**
 * 封装Map，实现Serializable接口
 */
public class SerializableMap implements Serializable {
    /**
     * Fields stay null until set, and serializing this object succeeds only when each assigned map
     * is itself serializable, as HashMap is.
     */
    private Map<String, String> button_key;
    private Map<String, String> button_title;
    private Map<String, String> button_colour;

    public Map<String, String> getButton_key() {
        return button_key;
    }

    public void setButton_key(Map<String, String> button_key) {
        this.button_key = button_key;
    }

    public Map<String, String> getButton_title() {
        return button_title;
    }

    public void setButton_title(Map<String, String> button_title) {
        this.button_title = button_title;
    }

    public Map<String, String> getButton_colour() {
        return button_colour;
    }

    public void setButton_colour(Map<String, String> button_colour) {
        this.button_colour = button_colour;
    }
}
