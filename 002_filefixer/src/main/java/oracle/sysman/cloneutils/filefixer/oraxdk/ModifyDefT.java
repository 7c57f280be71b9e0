/*
 * Declares a getter and setter for each property of a modify command: value, pattern and subst as
 * strings, and valueRef and substRef as BigInteger.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.math.BigInteger;

/**
 *
 * ModifyDefT: binding of the FileFixer script schema.
 *
 */
public interface ModifyDefT {
    void setValue(String value);

    String getValue();

    void setValueRef(BigInteger valueRef);

    BigInteger getValueRef();

    void setPattern(String pattern);

    String getPattern();

    void setSubstRef(BigInteger substRef);

    BigInteger getSubstRef();

    void setSubst(String subst);

    String getSubst();
}
