/*
 * Plain holder for a title, subtitle, image URL and link URL.
 */
package com.quanevan.ymz.model;

public class TextInfo {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String linkUrl;
}
