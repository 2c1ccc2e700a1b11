/*
 * Hands out a JDBC Connection obtained through a newly opened Hibernate session, and can read the
 * server address from servidor.xml.
 */
package br.com.galrivik.util;

import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.viewDialog.AlertaAtencao;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.hibernate.jdbc.ReturningWork;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ConectaBanco {

    public static Connection getConnection(){
        System.out.println("Conectando ao Banco de Dados");
        // doReturningWork passes the session's own JDBC connection to execute, which returns it
        // unchanged. The caller therefore gets the connection behind the session opened here.
        return HibernateUtilLocal.getSessionFactory().openSession().doReturningWork(new ReturningWork<Connection>() {
            @Override
            public Connection execute(Connection conn) throws SQLException {
                return conn;
            }
        });
    }
    
    /**
     * Chooses the servidor.xml path by operating system, under /opt for linux or mac os x and on
     * the C drive otherwise. It returns the ipServidor text of the root element's last child.
     */
    private static String buscarIpServidor() {
        String retorno = null;
        File arquivo = null; 
        if (OSValidator.retornarSistema().equals("linux")||OSValidator.retornarSistema().equals("mac os x")) {
            
            try{
                arquivo = new File("/opt/GalriVik/conf/servidor.xml");
            }catch (Exception e){
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidor.xml: /n"+Stack.getStack(e, null));
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }
        }else{
            
            try{
                arquivo = new File("c:\\GalriVik\\conf\\servidor.xml");
            }catch (Exception e){
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidor.xml: /n"+Stack.getStack(e, null));
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }
        }

        // External general and parameter entities are turned off, so the parser fetches no outside
        // content named in the file.
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;

        try {
            doc = builder.build(arquivo);
        } catch (JDOMException e) {
            Stack.getStack(e, "Erro - E97242kmyh43");
            e.printStackTrace();
        } catch (IOException e) {
            Stack.getStack(e, "Erro - E97bmr24243");
            e.printStackTrace();
        }

        Element configuracao = doc.getRootElement();

        List conf = configuracao.getChildren();

        Iterator i = conf.iterator();

        // Each pass overwrites retorno, and getChildText yields null for a child without
        // ipServidor, so only the last child counts.
        while (i.hasNext()) {

            Element empresa = (Element) i.next();

            retorno = empresa.getChildText("ipServidor");
        }

        return retorno;
    }
}
