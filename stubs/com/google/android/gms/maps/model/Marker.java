// Stand-in for Google Maps' Marker: one marker on the map, with its picture, visibility, tag and
// whether its info window is open.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    private boolean visible = true;
    private Object tag;
    private boolean infoWindowShown;

    /**
     * Google's Marker has no public constructor; markers come only from GoogleMap.addMarker.
     * Position, title and snippet stay fixed here, though Google's has setters for them.
     */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            infoWindowShown = false;
        }
    }

    public boolean isVisible() {
        return visible;
    }

    /** The marker's picture (the stand-in's own, for checks). */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        infoWindowShown = visible;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    @Override
    public String toString() {
        return "Marker{" + title + " " + snippet + " at " + position + (visible ? "" : ", hidden")
                + (icon == null ? "" : ", icon " + icon.getResourceId()) + "}";
    }
}
