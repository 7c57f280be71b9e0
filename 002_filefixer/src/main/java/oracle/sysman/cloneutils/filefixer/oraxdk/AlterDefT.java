/*
 * Declares a getter and setter for each property of an alter command: pattern and subst as
 * strings, and value, valueRef and substRef as BigInteger.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.math.BigInteger;

/**
 *
 * AlterDefT: binding of the FileFixer script schema.
 *
 */
public interface AlterDefT {
    void setValue(BigInteger value);

    BigInteger getValue();

    void setPattern(String pattern);

    String getPattern();

    void setValueRef(BigInteger valueRef);

    BigInteger getValueRef();

    void setSubst(String subst);

    String getSubst();

    void setSubstRef(BigInteger substRef);

    BigInteger getSubstRef();
}
