package tr.gov.norverix.uekae.esya.api.common.lcns;

/** STAND-IN for the licence library, which can't be had here: it holds no licence. */
public class LV {
    public enum Urunler {
        MOBILIMZA
    }

    private static final LV INSTANCE = new LV();

    public static LV getInstance() {
        return INSTANCE;
    }

    public void checkLD(Urunler aUrun) throws LE {
        throw new LE("No licence for " + aUrun);
    }
}
