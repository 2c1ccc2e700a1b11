/*
 * Backs up and restores the MySQL database whose connection values come from HibernateUtilLocal,
 * and removes old files from a fixed backup folder. A backup is made either in-process with
 * MysqlExportService, which produces a zip, or by running mysqldump with its output sent to a file
 * the user picks. A restore runs the mysql client with a chosen file as its input. Both external
 * runs build their command into the shared dumps field just before starting it, so two runs on one
 * instance overwrite each other's command. After every mysqldump run, files older than the
 * configured number of days are pruned.
 */
package br.com.galrivik.util;

import br.com.galrivik.security.Logado;
import br.com.galrivik.util.jpa.HibernateUtilLocal;
import br.com.galrivik.view.espera.Aguarde;
import br.com.galrivik.viewDialog.AlertaAtencao;
import br.com.galrivik.viewDialog.AlertaConfirmacao;

import com.smattme.MysqlExportService;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class BackUp {

    /**
     * Day-month-year and hour-minute-second joined by dashes and an underscore, so the text has no
     * slashes or colons and can be used in a file name.
     */
    private SimpleDateFormat formatDataHora = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");
    /**
     * Argument list for the external process, with the program first; salvar and upload each set
     * it to null and rebuild it on every call.
     */
    private String[] dumps;

    /**
     * Exports through the MysqlExportService library instead of an external program. Credentials
     * and database name come from HibernateUtilLocal, and the temporary folder depends on the
     * operating system. PRESERVE_GENERATED_ZIP is set to true so the export keeps its zip.
     */
    public void backup4j() throws ClassNotFoundException, IOException, SQLException {
        Properties properties = new Properties();

        properties.setProperty("DB_NAME", HibernateUtilLocal.getNomeBancoServidor());
        properties.setProperty("DB_USERNAME", HibernateUtilLocal.getUsuarioServidor());
        properties.setProperty("DB_PASSWORD", HibernateUtilLocal.getSenhaServidor());
        properties.setProperty("ADD_IF_NOT_EXISTS", "true");
        properties.setProperty("JDBC_DRIVER_NAME", "com.mysql.jdbc.Driver");
        properties.setProperty("JDBC_CONNECTION_STRING", "jdbc:mysql://" + HibernateUtilLocal.getIpServidor() + ":" + HibernateUtilLocal.getPortaServidor() + "/" + HibernateUtilLocal.getNomeBancoServidor() + "?useSSL=false&serverTimezone=America/Bahia&zeroDateTimeBehavior=CONVERT_TO_NULL");

        // Only the exact values linux and mac os x select the /opt paths; any other value returned
        // by OSValidator falls through to the C drive paths.
        if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
            properties.setProperty("TEMP_DIR", new File("/opt/GalriVik/bd/backup/temp").getPath());
        } else {
            properties.setProperty("TEMP_DIR", new File("C:\\VelejarSoftware\\bd\\backup\\temp").getPath());
        }
        properties.setProperty("PRESERVE_GENERATED_ZIP", "true");

        MysqlExportService mysqlExportService = new MysqlExportService(properties);
        mysqlExportService.export();

        File file;
        if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
            file = new File("/opt/GalriVik/bd/backup/" + formatDataHora.format(new Date()));
        } else {
            file = new File("C:\\VelejarSoftware\\bd\\backup\\" + formatDataHora.format(new Date()));
        }

        file = mysqlExportService.getGeneratedZipFile();
        mysqlExportService.clearTempFiles(false);
    }

    /**
     * Asks for a target file. On approval it runs salvar with confirmation turned on, away from
     * the caller's thread. If the dialog is cancelled, nothing happens.
     */
    public void salvarBackup() throws InterruptedException {
        final JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setDialogTitle("Informe o diretório e nome do backup");

        jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jFileChooser.setAcceptAllFileFilterUsed(false);

        int acao = jFileChooser.showSaveDialog(null);
        if (acao == JFileChooser.APPROVE_OPTION) {
            // Worker that does the dump. salvar shows its own alert for IOException, so this catch
            // only sees other exceptions, which it shows with their stack text.
            Thread tr = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        salvar(jFileChooser.getSelectedFile().getAbsolutePath(), true);
                    } catch (Exception e) {
                        AlertaAtencao atencao = new AlertaAtencao();
                        atencao.setTpMensagem("Erro ao realizar backup: /n" + Stack.getStack(e, null));
                        atencao.setModal(true);
                        atencao.setLocationRelativeTo(null);
                        atencao.setVisible(true);
                    }
                }
            });

            // Second thread that starts the worker first, then shows the wait dialog. It disposes
            // the dialog once join returns, which is after salvar ends, whether it succeeded or
            // showed an error.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    tr.start();
                    Aguarde aguarde = new Aguarde();
                    aguarde.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                    aguarde.setUndecorated(true);
                    aguarde.setLocationRelativeTo(null);
                    aguarde.setVisible(true);
                    try {
                        tr.join();
                        aguarde.dispose();
                    } catch (InterruptedException ex) {
                    }
                }
            }).start();

        }
    }

    /**
     * Runs mysqldump against the server from HibernateUtilLocal and writes its output to caminho
     * plus .sql, so /home/u/copia becomes /home/u/copia.sql. It waits for the process to end and
     * reports the result in a dialog. The IOException is caught here and not rethrown. Pruning of
     * the fixed backup folder follows every run.
     */
    public void salvar(String caminho, boolean mensagemConfirmacao) throws InterruptedException {
        dumps = null;
        if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
            dumps = new String[]{"mysqldump", "-P", String.valueOf(HibernateUtilLocal.getPortaServidor()), "-h", String.valueOf(HibernateUtilLocal.getIpServidor()), "-u", HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getNomeBancoServidor()};
        } else {
            // On non-linux, non-mac systems the executable is chosen by JVM bitness: 32 selects
            // the x32 folder, 64 the x64 folder.
            if (System.getProperty("sun.arch.data.model").equals("32")) {
                dumps = new String[]{"C:\\GalriVik\\bd\\x32\\mysqldump.exe", "-P", String.valueOf(HibernateUtilLocal.getPortaServidor()), "-h", String.valueOf(HibernateUtilLocal.getIpServidor()), "-u", HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getNomeBancoServidor()};
            }
            if (System.getProperty("sun.arch.data.model").equals("64")) {
                dumps = new String[]{"C:\\GalriVik\\bd\\x64\\mysqldump.exe", "-P", String.valueOf(HibernateUtilLocal.getPortaServidor()), "-h", String.valueOf(HibernateUtilLocal.getIpServidor()), "-u", HibernateUtilLocal.getUsuarioServidor(), HibernateUtilLocal.getNomeBancoServidor()};
            }
        }

        try {

            // mysqldump writes the SQL to standard output, so redirecting output to a File makes
            // that file the backup. An existing file of that name is overwritten.
            ProcessBuilder pb = new ProcessBuilder(dumps).redirectOutput(new File(caminho + ".sql"));
            // MySQL clients read the password from MYSQL_PWD, which keeps it out of the argument
            // list. The variable is set only in this child's environment.
            pb.environment().put("MYSQL_PWD", HibernateUtilLocal.getSenhaServidor());
            Process p = pb.start();
            // Waits for mysqldump to exit so the file is complete before confirmation. A nonzero
            // exit code is reported as an error.
            int codigo = p.waitFor();
            if (codigo != 0) {
                throw new IOException("mysqldump terminou com código " + codigo);
            }

            // When false, success is silent. Errors are still shown.
            if (mensagemConfirmacao) {
                AlertaConfirmacao atencao = new AlertaConfirmacao();
                atencao.setTpMensagem("BACKUP CONCLUIDO COM SUCESSO!!!");
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }
        } catch (IOException ex) {
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao realizar backup: /n" + ex);
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        }
        // Runs after success and after failure alike. It cleans the fixed backup folder, not the
        // folder chosen for caminho, keeping files newer than Logado.getDiasBackup days.
        if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
            deletarArquivos(Logado.getDiasBackup(), "/opt/GalriVik/bd/backup/");
        } else {
            deletarArquivos(Logado.getDiasBackup(), "C:\\VelejarSoftware\\bd\\backup\\");
        }
    }

    /**
     * Picks the file to restore through a save-style dialog and restores it on the calling thread,
     * which blocks until mysql exits.
     */
    public void uploadBackup() throws InterruptedException {
        final JFileChooser jFileChooser = new JFileChooser();
        jFileChooser.setDialogTitle("Informe o diretório e nome do backup");

        jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jFileChooser.setAcceptAllFileFilterUsed(false);

        int acao = jFileChooser.showSaveDialog(null);
        if (acao == JFileChooser.APPROVE_OPTION) {

            System.out.println(jFileChooser.getSelectedFile().getAbsolutePath());
            upload(jFileChooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Restores by running the mysql client. Host and database come from servidor.xml, while user
     * and password come from HibernateUtilLocal. No port argument is passed, so the client's
     * default port is used.
     */
    private void upload(String nome) throws InterruptedException {
        dumps = null;
        if ((OSValidator.retornarSistema().equals("linux")) || OSValidator.retornarSistema().equals("mac os x")) {
            dumps = new String[]{"mysql", "-h", buscarIpServidor(), "-u", HibernateUtilLocal.getUsuarioServidor(), buscarNomeBanco()};
        } else {
            if (System.getProperty("sun.arch.data.model").equals("32")) {
                dumps = new String[]{"C:\\VelejarSoftware\\bd\\x32\\mysql.exe", "-h", buscarIpServidor(), "-u", HibernateUtilLocal.getUsuarioServidor(), buscarNomeBanco()};
            }
            if (System.getProperty("sun.arch.data.model").equals("64")) {
                dumps = new String[]{"C:\\VelejarSoftware\\bd\\x64\\mysql.exe", "-h", buscarIpServidor(), "-u", HibernateUtilLocal.getUsuarioServidor(), buscarNomeBanco()};
            }
        }
        try {
            // In each command layout, index 2 is the host and index 5 the database. A null from
            // either servidor.xml reader is turned into an IOException here, so it reaches the
            // alert before any process starts.
            if (dumps[2] == null || dumps[5] == null) {
                throw new IOException("ipServidor ou nomeBancoMysql não lido de servidor.xml");
            }

            // Feeds the chosen file to mysql's standard input, so the client executes the SQL
            // statements it contains against the named database.
            ProcessBuilder pb = new ProcessBuilder(dumps).redirectInput(new File(nome));
            pb.environment().put("MYSQL_PWD", HibernateUtilLocal.getSenhaServidor());
            Process p = pb.start();
            int codigo = p.waitFor();
            if (codigo != 0) {
                throw new IOException("mysql terminou com código " + codigo);
            }

            // Reached only after exit code 0.
            JOptionPane.showMessageDialog(null, "Backup restaurado com sucesso!");
        } catch (IOException ex) {
            AlertaAtencao atencao = new AlertaAtencao();
            atencao.setTpMensagem("Erro ao restaurar backup: /n" + ex);
            atencao.setModal(true);
            atencao.setLocationRelativeTo(null);
            atencao.setVisible(true);
        }
    }

    /**
     * Reads ipServidor from servidor.xml. When the root has several children, the value from the
     * last child wins. With no children, or when servidor.xml is missing or malformed, the result
     * is null.
     */
    private String buscarIpServidor() {
        String retorno = null;
        File arquivo = null;
        if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
            try {
                arquivo = new File("/opt/GalriVik/conf/servidor.xml");
            } catch (Exception e) {
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidor.xml: /n" + Stack.getStack(e, null));
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }
        } else {
            try {
                arquivo = new File("c:\\GalriVik\\conf\\servidor.xml");
            } catch (Exception e) {
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidor.xml: /n" + Stack.getStack(e, null));
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }
        }

        // External general and parameter entities are disabled, so the parser does not pull in
        // outside content referenced from servidor.xml.
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;

        try {
            doc = builder.build(arquivo);
        } catch (JDOMException e) {
            Stack.getStack(e, "Erro - E972wer4243");
            e.printStackTrace();
        } catch (IOException e) {
            Stack.getStack(e, "Erro - E972423af43");
            e.printStackTrace();
        }

        // A parse or read failure was only logged above; this turns it into a null result.
        if (doc == null) {
            return retorno;
        }

        Element configuracao = doc.getRootElement();

        List conf = configuracao.getChildren();

        Iterator i = conf.iterator();

        // getChildText gives null for a child with no ipServidor, so a final child lacking it
        // yields null even if an earlier child had a value.
        while (i.hasNext()) {

            Element empresa = (Element) i.next();

            retorno = empresa.getChildText("ipServidor");
        }

        return retorno;
    }

    /**
     * Same lookup as buscarIpServidor, but for nomeBancoMysql. The last child wins, and the result
     * is null if there are none or the file cannot be read.
     */
    private String buscarNomeBanco() {
        String retorno = null;
        File arquivo = null;
        if (OSValidator.retornarSistema().equals("linux") || OSValidator.retornarSistema().equals("mac os x")) {
            try {
                arquivo = new File("/opt/GalriVik/conf/servidor.xml");
            } catch (Exception e) {
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Arquivo de configuração não encontrado - /opt/GalriVik/conf/servidor.xml: /n" + Stack.getStack(e, null));
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }
        } else {
            try {
                arquivo = new File("c:\\GalriVik\\conf\\servidor.xml");
            } catch (Exception e) {
                AlertaAtencao atencao = new AlertaAtencao();
                atencao.setTpMensagem("Arquivo de configuração não encontrado - c:\\GalriVik\\conf\\servidor.xml: /n" + Stack.getStack(e, null));
                atencao.setModal(true);
                atencao.setLocationRelativeTo(null);
                atencao.setVisible(true);
            }
        }

        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = null;

        try {
            doc = builder.build(arquivo);
        } catch (JDOMException e) {
            Stack.getStack(e, "Erro - E97242234re43");
            e.printStackTrace();
        } catch (IOException e) {
            Stack.getStack(e, "Erro - E9724ghknm243");
            e.printStackTrace();
        }

        if (doc == null) {
            return retorno;
        }

        Element configuracao = doc.getRootElement();

        List conf = configuracao.getChildren();

        Iterator i = conf.iterator();

        // As in buscarIpServidor, a final child without nomeBancoMysql makes the result null.
        while (i.hasNext()) {

            Element empresa = (Element) i.next();

            retorno = empresa.getChildText("nomeBancoMysql");
        }

        return retorno;
    }

    /**
     * Deletes the entries in path whose last-modified time is before now minus qtdDias days. With
     * qtdDias 7, anything last modified more than seven days ago is removed. With 0 the cutoff is
     * the current moment, so almost every existing entry goes.
     */
    public static void deletarArquivos(int qtdDias, String path) {
        //Rodando a rotina de limpeza de arquivos do backup
        Date data = new Date();

        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.add(Calendar.DATE, -qtdDias);

        data = c.getTime();

        File arquivos = new File(path);

        String[] nomes = arquivos.list();
        // list gives null when path is not a readable directory; in that case nothing is deleted.
        if (nomes == null) {
            return;
        }

        for (String nome : nomes) {
            File temp = new File(arquivos.getPath(), nome);

            Date arquivo = new Date(temp.lastModified());

            if (arquivo.before(data)) {
                // The boolean result is ignored. File.delete removes only files and empty
                // directories, so non-empty subfolders stay.
                temp.delete();
            }
        }
    }

}
