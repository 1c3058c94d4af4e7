/*
 * Serializable, cloneable holder of two raw Vectors, each starting empty, for subclasses and
 * package code to fill.
 */
package DE.allevel.ad.net;

import java.io.Serializable;
import java.util.Vector;

public class DeviceDiagram
        implements Serializable, Cloneable {

    private static final long serialVersionUID = 498286365510020072L;

    /**
     * Initialized at construction, so this field is never null unless reassigned.
     */
    protected Vector fDeviceResource = new Vector();

    protected Vector fDeviceVector = new Vector();

}
