/*
 * Makes sure the updater monitor jar is present next to the updater jar, then launches the client
 * jar as a child process and supervises it until it exits. Each download is checked by fetching
 * the expected MD5 and SHA-256 hex digests from the server and comparing them with digests
 * computed over the saved file. While the client runs, a 200 ms polling loop keeps a monitor
 * process alive, passing it this process's PID and the client's PID, and destroys the client once
 * stop has set the flag. Server and port given through setParametrosServidor before start become
 * client launch arguments, and notifyUpdate sends a shutdown command to a local socket.
 */
package updater;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SiloDigitalUpdaterCoreImplSiloDigitalClient implements SiloDigitalUpdaterCore{

    /**
     * Per-OS runtime directory names, used both to build the download URLs and to name the local
     * directory the archive unpacks into.
     */
    private final static String JRE_DIR_LINUX = "jre-8u77-linux-i586";
    private final static String JRE_DIR_WINDOWS = "jre-8u77-windows-i586";
    /**
     * Every downloadable file has companion files at the same path with ".md5" and ".sha256"
     * appended, holding the expected hex digests.
     */
    private final static String URL_BASE = "https://downloads.example:8443/silodigital.server/api/download/";
    private final static String URL_SILODIGITAL_JRE_8U77_WINDOWS_I586_ZIP = URL_BASE + "java/" + JRE_DIR_WINDOWS + ".zip";
    private final static String URL_SILODIGITAL_JRE_8U77_WINDOWS_I586_ZIP_MD5 = URL_BASE + "java/" + JRE_DIR_WINDOWS + ".zip.md5";
    private final static String URL_SILODIGITAL_JRE_8U77_WINDOWS_I586_ZIP_SHA256 = URL_BASE + "java/" + JRE_DIR_WINDOWS + ".zip.sha256";
    private final static String URL_SILODIGITAL_JRE_8U77_LINUX_I586_ZIP = URL_BASE + "java/" + JRE_DIR_LINUX + ".zip";
    private final static String URL_SILODIGITAL_JRE_8U77_LINUX_I586_ZIP_MD5 = URL_BASE + "java/" + JRE_DIR_LINUX + ".zip.md5";
    private final static String URL_SILODIGITAL_JRE_8U77_LINUX_I586_ZIP_SHA256 = URL_BASE + "java/" + JRE_DIR_LINUX + ".zip.sha256";
    private final static String URL_SILODIGITAL_MONITOR_JAR = URL_BASE + "base/updater-monitor-1.0.0.jar";
    private final static String URL_SILODIGITAL_MONITOR_JAR_MD5 = URL_BASE + "base/updater-monitor-1.0.0.jar.md5";
    private final static String URL_SILODIGITAL_MONITOR_JAR_SHA256 = URL_BASE + "base/updater-monitor-1.0.0.jar.sha256";
        
    private SiloDigitalUpdaterLogger logger =  SiloDigitalUpdaterLogger.getInstance(getClass());

    /**
     * Written by stop and polled by the loop in runApplication, which destroys the client process
     * on its next pass.
     */
    private boolean stopded = false;
    
    /**
     * Optional launch arguments; a null or blank value leaves the matching argument out of the
     * client command line.
     */
    private String servidor;
    private String porta;


    
    @Override
    public void start(){
        // The monitor jar must exist before runApplication tries to start it. Any failure is only
        // printed, so a failed or invalid download leaves the client not launched.
        try {
            assureSiloDigitalMonitor();
            runApplication();
        }catch (Exception e) {
         e.printStackTrace();
        }
        
    }
    
    @Override
    public void stop() {
        stopded = true;
        System.exit(0);
    }

    
    public void assureJavaRuntimeEnvironment(){
        
        // The bare executable name is resolved against the current working directory, not the
        // runtime directory.
        File jre = new File(getJavaRuntimeEnvironmentExecutable());
        if(!jre.exists()){
            logger.log("jre não existe.");
            
            downloadAndUnzipJava();
            
        }
        
    }
    
    private void downloadAndUnzipJava(){
        
        URL jreServiceURL = null;
        URL jreMd5ServiceURL = null;
        URL jreSha256ServiceURL = null;
        
        try {
            
            if(isWin()){
                jreServiceURL = new URL(URL_SILODIGITAL_JRE_8U77_WINDOWS_I586_ZIP);
                jreMd5ServiceURL = new URL(URL_SILODIGITAL_JRE_8U77_WINDOWS_I586_ZIP_MD5);
                jreSha256ServiceURL = new URL(URL_SILODIGITAL_JRE_8U77_WINDOWS_I586_ZIP_SHA256);
            }else{
                jreServiceURL = new URL(URL_SILODIGITAL_JRE_8U77_LINUX_I586_ZIP);
                jreMd5ServiceURL = new URL(URL_SILODIGITAL_JRE_8U77_LINUX_I586_ZIP_MD5);
                jreSha256ServiceURL = new URL(URL_SILODIGITAL_JRE_8U77_LINUX_I586_ZIP_SHA256);
            }
            
            
            logger.log("JRE Download Start");
            
            // The archive is saved beside the target directory, under the directory path plus
            // ".zip".
            File jreZipped = new File(getJavaRuntimeEnvirionmentDir() + ".zip");
            
            SiloDigitalUpdaterCoreImplUtil.download(jreServiceURL, jreZipped);
            // An invalid file raises an IOException, which the catch below wraps. The delete near
            // the end of this method is then skipped.
            if (!isFileContentValid(jreZipped,jreMd5ServiceURL,jreSha256ServiceURL)) {
                throw new IOException("Arquivo baixado invalido");
            }
            
           
            logger.log("JRE Download End");
            
            logger.log("JRE Unzip Start");
            
            File javaDir = new File(getJavaRuntimeEnvirionmentDir());
            // Extraction goes into the parent directory, the base directory, so the archive's
            // top-level folder becomes the runtime directory.
            SiloDigitalUpdaterCoreImplUtil.unZip(jreZipped,javaDir.getParentFile());
            if(!isWin())
                Runtime.getRuntime().exec("chmod 777 " + javaDir.getPath() + " -R");
            
            logger.log("JRE Unzip End");
            
            jreZipped.delete();
            
        } catch (Exception ex) {
            // Checked failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(ex);
        } 
    }
    
    
    /**
     * Fetches both expected digests, reads the file once while feeding every chunk to both digest
     * objects, and returns true only when both computed digests match byte for byte.
     */
    private boolean isFileContentValid(File file, URL md5ServiceURL, URL sha256ServiceURL) throws MalformedURLException, IOException, NoSuchAlgorithmException{
        
                    
        byte[] md5AsString = SiloDigitalUpdaterCoreImplUtil.getContent(md5ServiceURL);
        
        // The response body is decoded with the platform default charset before hex parsing. A
        // body of 32 hex characters plus a newline, 33 characters in all, yields 16 bytes, because
        // the odd trailing character is never paired.
        byte[] md5 = toByteArray(new String(md5AsString));
        MessageDigest messageDigestMd5 = MessageDigest.getInstance("MD5");
        
        byte[] sha256AsString = SiloDigitalUpdaterCoreImplUtil.getContent(sha256ServiceURL);
        
        byte[] sha256 = toByteArray(new String(sha256AsString));
        MessageDigest messageDigestSha256 = MessageDigest.getInstance("SHA-256");
        
        
        FileInputStream fileIn  = new FileInputStream(file);
        BufferedInputStream in = new BufferedInputStream(fileIn);

        // --- calculate hashes
        byte[] buffer = new byte[1024]; // read in data in 1k chunks
        int sizeRead = -1;

        // A single pass serves both algorithms, so the file is not read twice.
        while ((sizeRead = in.read(buffer)) != -1) {
            messageDigestMd5.update(buffer, 0, sizeRead);
            messageDigestSha256.update(buffer, 0, sizeRead);
        }
        
        in.close();
        fileIn.close();
        
        byte[] md5Digest = messageDigestMd5.digest();
        byte[] sha256Digest = messageDigestSha256.digest();
        
        // Arrays.equals also fails on a length mismatch, such as an expected-digest body that
        // parsed to fewer bytes.
        return Arrays.equals(md5, md5Digest) && Arrays.equals(sha256, sha256Digest);
    }
    
    /**
     * Parses consecutive two-character hex pairs, so "0aff" gives the bytes 0x0a and 0xff. Each
     * value up to 255 is written as one byte. A non-hex pair throws NumberFormatException, which
     * is unchecked and passes through the catch.
     */
    private static byte[] toByteArray(String string) {
        
        byte[] result = null;
        
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            for (int i=0; i<string.length()-1; i += 2)
                byteArrayOutputStream.write(Integer.parseUnsignedInt(string.substring(i, i + 2), 16));

            result = byteArrayOutputStream.toByteArray();
            
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
       
        return result;
    }


    /**
     * Returns only a command name with no directory, so both this check and the launches rely on
     * where it gets resolved.
     */
    private static String getJavaRuntimeEnvironmentExecutable(){
        return "java" + (isWin() ? ".exe" : "");
    }
    
    private static String getJavaRuntimeEnvirionmentDir(){
        return getBaseDir() + File.separator + (isWin() ? JRE_DIR_WINDOWS : JRE_DIR_LINUX);
    }
    
    private static String getBaseDir(){
        // The base directory is the folder that holds the updater implementation jar.
        return SiloDigitalUpdaterParams.getSiloDigitalUpdaterImplJarFile().getParentFile().getAbsolutePath();
    }
    
    /**
     * Evaluated once when the class loads. Any os.name containing "windows", in any letter case,
     * counts as Windows.
     */
    private static boolean isWin = System.getProperty("os.name").toLowerCase().contains("windows");
    
    private static boolean isWin(){
        return isWin;
    }
    
    
    /**
     * Blocks until the client process ends, keeping the monitor running alongside it the whole
     * time.
     */
    private void runApplication() throws Exception{
        logger.log("Application start");
        List<String> commands = new ArrayList<String>();
        commands.add(getJavaRuntimeEnvironmentExecutable());
        commands.add("-jar");
        // A relative jar name, resolved against the client folder set as the working directory
        // below.
        commands.add("silodigital.client-2.0-jfx.jar");
        if(servidor != null && !servidor.trim().isEmpty())
            commands.add("--servidor=" + servidor.trim());
        if(porta != null && !porta.trim().isEmpty())
            commands.add("--porta=" + porta.trim());
        
        
        ProcessBuilder processBuilder = new ProcessBuilder(commands);
        
        // inheritIO makes the child share this process's standard input, output and error.
        Process process = processBuilder.directory(new File(getContainerFolder())).inheritIO().start();
        
        // Both PIDs go to every monitor instance started in the loop below.
        int currentProcessPID = SiloDigitalUpdaterProcessMonitorAPI.getCurrentProcessId();
        int containerProcessPID = SiloDigitalUpdaterProcessMonitorAPI.getPid(process);

        Process processMonitor = null;
        
        while(process.isAlive()){
            
            // Starts the monitor on the first pass and starts it again whenever it has exited, for
            // as long as the client lives.
            if(processMonitor == null  || !processMonitor.isAlive()){
                
                    processMonitor = new ProcessBuilder(
                                                        getJavaRuntimeEnvironmentExecutable(),
                                                        "-jar",
                                                        "updater-monitor.jar",
                                                        Integer.toString(currentProcessPID),
                                                        Integer.toString(containerProcessPID)
                                                        ).directory(new File(getSiloDigitalMonitorFolder()))
                                                                    .inheritIO()
                                                                    .start();
            }
            
            // An interrupt is only printed, and polling continues.
            try {  Thread.sleep(200); } catch (InterruptedException e) { e.printStackTrace(); }
            
            // Destroying the client ends the loop once isAlive turns false.
            if(stopded){
                process.destroy();
            }
        }
        // Once the client has exited, any monitor still running is destroyed, so it does not
        // outlive the supervised process.
        if(processMonitor != null && processMonitor.isAlive())
            processMonitor.destroy();

    }
    
 
    
    private static String getContainerFolder(){
        return getBaseDir() + File.separator +  "client";
    }
    
    private static String getSiloDigitalMonitorFolder(){
        // Resolves to the same directory as getBaseDir.
        return SiloDigitalUpdaterParams.getSiloDigitalUpdaterImplJarFile().getParentFile().getAbsolutePath();
    }
    
    private static String getSiloDigitalMonitorJar(){
        return getSiloDigitalMonitorFolder() + File.separator + "updater-monitor.jar";
    }
    
    private void assureSiloDigitalMonitor() throws MalformedURLException{
        
        File siloDigitalMonitorJar = new File(getSiloDigitalMonitorJar());
        // Only existence is checked here, so a jar already on disk is not re-verified against the
        // server digests.
        if(!siloDigitalMonitorJar.exists()){
            downloadSiloDigitalMonitor();
        }
        
       
    }
    
    private void downloadSiloDigitalMonitor(){
        try {
            logger.log("SiloDigital Monitor Download Start");
            
            
            File siloDigitalMonitorJar = new File(getSiloDigitalMonitorJar());
            URL siloDigitalMonitorServiceUrl = new URL(URL_SILODIGITAL_MONITOR_JAR);
            URL siloDigitalMonitorMd5ServiceURL =  new URL(URL_SILODIGITAL_MONITOR_JAR_MD5);
            URL siloDigitalMonitorSha256ServiceURL = new URL(URL_SILODIGITAL_MONITOR_JAR_SHA256);
   
            // Download and validation happen in that order, and the log line below is reached only
            // if both succeed.
            SiloDigitalUpdaterCoreImplUtil.download(siloDigitalMonitorServiceUrl, siloDigitalMonitorJar);
            if (!isFileContentValid(siloDigitalMonitorJar, siloDigitalMonitorMd5ServiceURL,siloDigitalMonitorSha256ServiceURL)) {
                throw new IOException("Arquivo baixado invalido");
            }
            
            logger.log("SiloDigital Monitor Download End");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } 
    }
    

    
    public static void main(String[] args) throws Exception {
        // Runs the client with no server or port arguments, since setParametrosServidor is never
        // called here.
        SiloDigitalUpdaterCoreImplSiloDigitalClient client = new SiloDigitalUpdaterCoreImplSiloDigitalClient();
        client.start();
    }

    @Override
    public void notifyUpdate() {
        // Connects to the monitor port on localhost with a 2000 ms timeout. writeUTF sends a
        // two-byte length prefix followed by the command text. Connection or write failures are
        // only logged.
        try {
            String command = "COMMAND=SHUTDOWNSILODIGITAL";
            Socket client = new Socket();
            client.connect(new InetSocketAddress("localhost",SiloDigitalUpdaterMonitor.DEFAULT_PORT), 2000);
            OutputStream outToServer = client.getOutputStream();
            DataOutputStream out = new DataOutputStream(outToServer);
            out.writeUTF(command);
            client.close();
        } catch (IOException e) {
            logger.log("Erro ao criar Socket notifyUpdate");
        }
    }

    @Override
    public void setParametrosServidor(String servidor, String porta) {
        // The values are stored for the next runApplication call and are not validated here.
        this.servidor = servidor;
        this.porta = porta;
        
    }

}
