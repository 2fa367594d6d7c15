/*
 * Encodes visibility choices as ids: Invisible is 0, Visible is 1 and Both is 2. getVisibility
 * returns null for any other id.
 */
package com.velleria.common.pojo.enums;

import java.util.stream.Stream;

public enum Visibility {
    Visible(1),
    Invisible(0),
    Both(2);

    private int id;

    Visibility(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Visibility getVisibility(int id) {
        return Stream.of(Visibility.values()).filter(e -> e.id == id).findFirst().orElse(null);
    }

}
