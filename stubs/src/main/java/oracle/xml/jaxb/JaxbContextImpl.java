/*
 * Stand-in for the maker's JAXB context factory (oracle.xml.jaxb), named by the jaxb.properties of
 * each binding package. Its unmarshaller parses a document into an XMLDocument and hands the root
 * element to the package's own ObjectFactory.unmarshal(Node); its marshaller writes a JaxbNode's
 * element as XML.
 */
package oracle.xml.jaxb;

import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.Validator;
import javax.xml.bind.helpers.AbstractMarshallerImpl;
import javax.xml.bind.helpers.AbstractUnmarshallerImpl;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class JaxbContextImpl extends JAXBContext
{
  private final Object m_objectFactory;

  private JaxbContextImpl(Object objectFactory)
  {
    m_objectFactory = objectFactory;
  }

  /** Called by JAXBContext.newInstance(contextPath) through jaxb.properties. */
  public static JAXBContext createContext(String contextPath, ClassLoader classLoader, Map properties)
      throws JAXBException
  {
    try
    {
      return new JaxbContextImpl(Class.forName(contextPath + ".ObjectFactory", true, classLoader)
          .getDeclaredConstructor().newInstance());
    }
    catch (Exception e)
    {
      throw new JAXBException(e);
    }
  }

  public Unmarshaller createUnmarshaller()
  {
    return new AbstractUnmarshallerImpl()
    {
      protected Object unmarshal(XMLReader reader, InputSource source) throws JAXBException
      {
        try
        {
          DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
          dbf.setNamespaceAware(true);
          dbf.setCoalescing(true);
          dbf.setIgnoringComments(true);
          Node root = dbf.newDocumentBuilder().parse(source).getDocumentElement();
          XMLDocument xmlDoc = new XMLDocument();
          return unmarshal(xmlDoc.appendChild(xmlDoc.importNode(root, true)));
        }
        catch (JAXBException e)
        {
          throw e;
        }
        catch (Exception e)
        {
          throw new JAXBException(e);
        }
      }

      public Object unmarshal(Node node) throws JAXBException
      {
        try
        {
          return m_objectFactory.getClass().getMethod("unmarshal", Node.class)
              .invoke(m_objectFactory, node);
        }
        catch (Exception e)
        {
          throw new JAXBException(e);
        }
      }

      // Throws in this stub, whereas the JAXB Unmarshaller contract has this return a handler for
      // SAX-driven unmarshalling.
      public UnmarshallerHandler getUnmarshallerHandler()
      {
        throw new UnsupportedOperationException();
      }
    };
  }

  public Marshaller createMarshaller()
  {
    return new AbstractMarshallerImpl()
    {
      public void marshal(Object jaxbElement, Result result) throws JAXBException
      {
        try
        {
          TransformerFactory.newInstance().newTransformer().transform(new DOMSource(((JaxbNode) jaxbElement).m_element), result);
        }
        catch (Exception e)
        {
          throw new JAXBException(e);
        }
      }
    };
  }

  /**
   * Throws in this stub, unlike JAXB 1.0 contexts, whose createValidator returns a Validator for
   * checking content trees.
   */
  public Validator createValidator()
  {
    throw new UnsupportedOperationException();
  }
}
