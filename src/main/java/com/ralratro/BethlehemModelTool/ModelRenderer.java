/*
 * Shows a model turning on a Swing panel. The constructor starts a background thread that loops
 * while running stays true. Each pass draws the current model into an off-screen RGB image through
 * the static Renderer3D target, queues a repaint, and sleeps about 30 ms. paintComponent copies
 * that image onto the panel. Both threads lock on the panel itself, so a frame is never read while
 * it is being written. loadModel can be called at any time and only swaps the model that the next
 * pass reads.
 */
package com.ralratro.BethlehemModelTool;

import com.ralratro.Model;
import com.ralratro.Renderer3D;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import javax.swing.JPanel;

final class ModelRenderer extends JPanel implements Runnable {

    /**
     * Reused between frames and replaced only when the panel size changes; it stays null until the
     * first frame that has a model.
     */
    private BufferedImage image;
    // set on the event thread, read on the render thread
    private volatile Model model;
    private Thread thread;
    private boolean running;

    public ModelRenderer() {
        setPreferredSize(new Dimension(800, 600));
        // This must be set before start(), or the new thread could read false and leave the loop
        // at once.
        this.running = true;
        this.thread = new Thread(this, "ModelRenderer");
        this.thread.start();
    }

    /**
     * If loading fails, the exception is printed and the previous model, if any, stays in place.
     */
    public final void loadModel(int modelID) {
        try {
            model = Model.getModel(modelID);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public final void run() {
        while (running) {
            // Holds the panel's lock while it draws, so paintComponent never shows a half-drawn frame.
            synchronized (this) {
                // the panel has no size until it is laid out
                if (model != null && getWidth() > 0 && getHeight() > 0) {
                    int width = getWidth();
                    int height = getHeight();
                    // A new buffer is allocated only on a size change; for example, resizing from
                    // 800x600 to 1024x768 allocates one 1024x768 image and reuses it afterwards.
                    if (image == null || image.getWidth() != width || image.getHeight() != height) {
                        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                    }

                    // This int array is the image's own backing store, so whatever Renderer3D
                    // writes into it appears directly in the image.
                    int[] pixels = ((DataBufferInt) this.image.getRaster().getDataBuffer()).getData();

                    // Renderer3D is static shared state, so it is reset and pointed at this
                    // frame's pixels before each draw; the centre is half the panel, for example
                    // 400,300 at 800x600.
                    Renderer3D.reset();
                    Renderer3D.setTarget(height, width, pixels);
                    Renderer3D.centerX = width / 2;
                    Renderer3D.centerY = height / 2;
                    // Advances one yaw step every 20 ms and wraps at 2048, so yaw runs from 0 to
                    // 2047 and restarts every 40.96 seconds.
                    int yaw = (int) ((System.currentTimeMillis() / 20) % 2048);

                    model.render(yaw, 0, 0, 0, 1000, 500);
                    Renderer3D.finishFrame();
                }
            }

            // repaint only queues a paint on the event thread, which then waits for the same lock
            // before drawing.
            repaint();

            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {

            }
        }
    }

    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);

        synchronized (this) {
            if (image != null) {
                // The image is stretched to the current panel size, because it can trail a resize
                // by up to one frame.
                g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
            }
        }
    }
}
