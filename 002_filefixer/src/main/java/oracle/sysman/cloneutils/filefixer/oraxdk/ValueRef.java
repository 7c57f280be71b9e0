package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.math.BigInteger;

import javax.xml.bind.Element;

/**
 *
 * ValueRef: binding of the FileFixer script schema.
 *
 */
public interface ValueRef extends Element {
    void setValue(BigInteger value);

    BigInteger getValue();
}
