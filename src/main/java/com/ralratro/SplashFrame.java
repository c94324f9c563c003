/*
 * Shows an undecorated splash window with a progress bar, then either starts the installed client
 * jar or downloads it. The constructor compares the server's Last-Modified time with the local
 * file's modification time. It relaunches at once if the local copy is not older, if the user
 * declines the update, or if the server can't be reached while a copy exists. Otherwise it starts
 * DownloadThread, which reads the static jarUrl, installDir, jarFileName and progressBar, so these
 * must be set before it starts.
 */
package com.ralratro;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

    public final class SplashFrame extends JFrame {

        /**
         * Both download addresses can be overridden with the launcher.jar and launcher.splash
         * system properties.
         */
        private static String jarUrlText = System.getProperty("launcher.jar", "https://downloads.example/client/NorthvaleClient.jar");
        static String jarFileName = "NorthvaleClient.jar";
        static String gameName = "Northvale";
        private static String splashImageUrl = System.getProperty("launcher.splash", "https://northvale.example/client/load1.png");

        /**
         * The trailing slash is needed because the jar path is built by plain concatenation,
         * installDir + jarFileName.
         */
        static String installDir = System.getProperty("user.home") + "/";
        public static URL jarUrl;
        private JLabel imageLabel;
        private ImageIcon splashIcon;
        // The ProgressBar that shows you the downloading status
        static JProgressBar progressBar;
        private Thread updateThread = null;

        public static void main(String[] args) {
            new SplashFrame();
        }

        public SplashFrame() {
            super("Splash");

            // Check to see if we already have the client
            final File exists = new File(installDir + jarFileName);
            try {
                // If this fails, jarUrl stays null; the openConnection call below then throws, and
                // an existing copy is relaunched from the catch.
                jarUrl = new URL(jarUrlText);
            } catch (final MalformedURLException e1) {
                e1.printStackTrace();
            }

            setSize(700, 380);
            setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            setLocationRelativeTo(null);
            setUndecorated(true);
            setBackground(Color.BLACK);

            try {
                splashIcon = new ImageIcon(new URL(splashImageUrl));
            } catch (final MalformedURLException e) {
                e.printStackTrace();
            }

            imageLabel = new JLabel(splashIcon);
            add(imageLabel);

            // With no layout manager, the label and the progress bar are placed only by their
            // setBounds calls.
            setLayout(null);
            progressBar = new JProgressBar();
            progressBar.setMinimum(0);
            progressBar.setMaximum(100);
            progressBar.setStringPainted(true);
            progressBar.setForeground(Color.red);

            imageLabel.setBounds(0, -45, 700, 380);
            add(progressBar);
            progressBar.setPreferredSize(new Dimension(310, 30));
            progressBar.setBounds(55, 310, 600, 50);

            try {

                if (exists.exists()) {

                    final URLConnection urlCon = jarUrl.openConnection();
                    urlCon.connect();

                    final long lastModified = urlCon.getLastModified();
                    // getLastModified returns 0 when the server sends no Last-Modified header, so
                    // any existing file counts as current and launches without a prompt.
                    if (lastModified <= exists.lastModified()) {
                        setVisible(true);
                        // Keeps the splash up for three seconds on the constructor's thread before
                        // launching.
                        Thread.sleep(3000);
                        relaunch();
                        return;
                    }

                    setVisible(true);
                    final int n = JOptionPane.showConfirmDialog(null, "An update is available. Do you wish to download?", "Update Available", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);

                    // Closing the dialog returns CLOSED_OPTION, which counts as declining;
                    // OK_OPTION has the same value as YES_OPTION.
                    if (n != JOptionPane.YES_OPTION) {
                        relaunch();
                        return;
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
                // The update server can't be reached: start the installed client
                if (exists.exists()) {
                    relaunch();
                    return;
                }
            }

            // Create a new thread for downloading the file
            setVisible(true);
            // Reached when there is no local jar or the user accepted the update; the download
            // thread itself relaunches or exits the process.
            new DownloadThread(this).start();
        }

        /**
         * A method that relaunches the game
         */
        public static void relaunch() {
            try {
                // Starts the jar with the java command found on the path and does not wait for it;
                // after one second this JVM exits with status 0. If exec throws, the error is
                // printed and the launcher keeps running.
                Runtime.getRuntime().exec(new String[] {"java", "-jar", installDir + jarFileName});
                Thread.sleep(1000);
                System.exit(0);
            } catch (final IOException | InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
