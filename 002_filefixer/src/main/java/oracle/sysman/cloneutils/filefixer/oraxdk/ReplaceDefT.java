/*
 * Declares a getter and setter for each property of a replace command: value, pattern, oldValue
 * and newValue as strings, and valueRef as BigInteger.
 */
package oracle.sysman.cloneutils.filefixer.oraxdk;

import java.math.BigInteger;

/**
 *
 * ReplaceDefT: binding of the FileFixer script schema.
 *
 */
public interface ReplaceDefT {
    void setValue(String value);

    String getValue();

    void setPattern(String pattern);

    String getPattern();

    void setValueRef(BigInteger valueRef);

    BigInteger getValueRef();

    void setOldValue(String oldValue);

    String getOldValue();

    void setNewValue(String newValue);

    String getNewValue();
}
