package tr.gov.norverix.uekae.esya.api.common.lcns;

/** STAND-IN for the licence library, which can't be had here: it holds no licence. */
public class LV {
    public enum Urunler {
        MOBILIMZA
    }

    public static LV getInstance() {
        return new LV();
    }

    public void checkLD(Urunler aUrun) throws LE {
        throw new LE("No licence for " + aUrun);
    }
}
