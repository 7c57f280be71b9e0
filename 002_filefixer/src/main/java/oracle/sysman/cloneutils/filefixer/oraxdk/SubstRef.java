package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.math.BigInteger;

import javax.xml.bind.Element;

/**
 *
 * SubstRef: binding of the FileFixer script schema.
 *
 */
public interface SubstRef extends Element {
    void setValue(BigInteger value);

    BigInteger getValue();
}
