package supplier;

import android.content.Context;

import app.oaid.OaidSupplier;

/**
 * Picks the OAID supplier of the device's ROM. The vendor OAID services (HMS, MIUI, ColorOS and
 * the like) are not part of this build, so every device gets the supplier for ROMs without one:
 * it reports no support and an empty id, which OaidHelper treats as "no OAID".
 */
public final class OaidSupplierFactory {

    private static final OaidSupplier NONE = new OaidSupplier() {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public String getRomOAID() {
            return "";
        }
    };

    private OaidSupplierFactory() {
    }

    public static OaidSupplier get(Context context) {
        return NONE;
    }
}
