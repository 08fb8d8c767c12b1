/*
 * Groups two lists of Puunit values, held under puunit and areas, behind plain getters and setters
 * with no checks or logic of its own.
 */
package com.renronix.whelper.entity.free;

import java.util.List;

public class PunitPk {
    private List<Puunit> puunit;
    private  List<Puunit> areas;

    public List<Puunit> getPuunit() {
        return puunit;
    }

    public void setPuunit(List<Puunit> puunit) {
        this.puunit = puunit;
    }

    public List<Puunit> getAreas() {
        return areas;
    }

    public void setAreas(List<Puunit> areas) {
        this.areas = areas;
    }
}
