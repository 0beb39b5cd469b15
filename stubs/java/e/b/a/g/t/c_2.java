// Stands in for the cast library's device class (obfuscated e.b.a.g.t.c_2): a device on the
// network with its details; m() gives the details, whose d() is the name shown to the user.
package e.b.a.g.t;

public class c_2<I, D, S> {
    private final Details details;

    public c_2(String friendlyName) {
        details = new Details(friendlyName);
    }

    public Details m() {
        return details;
    }

    public static class Details {
        private final String friendlyName;

        Details(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public String d() {
            return friendlyName;
        }
    }
}
