package tr.gov.norverix.uekae.esya.api.common.lcns;

/**
 * STAND-IN for the licence library, which can't be had here: no licence can be
 * had, so every check is refused.
 */
public class LV {
    /** Licensed products. */
    public enum Urunler {
        MOBILIMZA
    }

    private static final LV INSTANCE = new LV();

    public static LV getInstance() {
        return INSTANCE;
    }

    /** Always throws: this stand-in holds no licence. */
    public void checkLD(Urunler aUrun) throws LE {
        throw new LE("No licence for " + aUrun);
    }
}
